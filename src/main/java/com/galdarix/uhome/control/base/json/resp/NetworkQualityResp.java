/*
 * Response that carries five int readings, keyed strength, lrtt, lplr, rrtt and rplr, on top of
 * the BasicDeviceResp fields. The setters store any int without a range check, and each reading
 * stays 0 until it is set. toString lists all five after the parent's text, so a missing reading
 * and a real zero print the same way.
 */
package com.galdarix.uhome.control.base.json.resp;

import com.alibaba.fastjson.annotation.JSONField;

public class NetworkQualityResp extends BasicDeviceResp
{
    @JSONField(name = "strength")
    private int strength;
    @JSONField(name = "lrtt")
    private int lrtt;
    @JSONField(name = "lplr")
    private int lplr;
    @JSONField(name = "rrtt")
    private int rrtt;
    @JSONField(name = "rplr")
    private int rplr;

    public int getStrength ()
    {
        return strength;
    }

    public void setStrength (int strength)
    {
        this.strength = strength;
    }

    public int getLrtt ()
    {
        return lrtt;
    }

    public void setLrtt (int lrtt)
    {
        this.lrtt = lrtt;
    }

    public int getLplr ()
    {
        return lplr;
    }

    public void setLplr (int lplr)
    {
        this.lplr = lplr;
    }

    public int getRrtt ()
    {
        return rrtt;
    }

    public void setRrtt (int rrtt)
    {
        this.rrtt = rrtt;
    }

    public int getRplr ()
    {
        return rplr;
    }

    public void setRplr (int rplr)
    {
        this.rplr = rplr;
    }

    @Override
    public String toString ()
    {
        return "NetworkQualityResp{" + super.toString () + ", strength=" + strength + ", lrtt=" + lrtt + ", lplr="
                + lplr + ", rrtt=" + rrtt + ", rplr=" + rplr + "}";
    }
}
