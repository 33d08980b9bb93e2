/*
 * Builds a dialog from a fixed layout with an optional icon, title, content and cancel button,
 * plus a confirm button. The nested Builder takes all texts and the icon id at construction and
 * collects the two click listeners. create() then inflates the layout, hides the parts whose text
 * is empty or whose icon id is 0, wires the buttons to the listeners and returns the dialog. The
 * Builder keeps the dialog and icon references, so dismissDialog and the animation methods need
 * create() to have run first.
 */
package com.seltavex.iot.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltavex.iot.common.R;

public class StandardDialog extends Dialog {
    public StandardDialog(Context context, int themeResId) {
        super(context, themeResId);
        // With cancelable off, the back key does not close the dialog, so only code can dismiss
        // it.
        this.setCancelable(false);
    }

    public StandardDialog(Context context) {
        super(context);
        this.setCancelable(false);
    }

    public static class Builder {
        ImageView icon;
        TextView stick;
        TextView content;
        TextView title;
        Button sure;
        Button cancel;
        private StandardDialog dialog;
        private Context context;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener cancelButtonClickListener;
        String sTitle;
        String sContent;
        String sCancel;
        String sSure;
        private int res;

        /**
         * An empty string hides the matching part, and res 0 hides the icon; hiding happens in
         * create().
         */
        public Builder(Context context, String sTitle, String sContent, String sCancel, String sSure, int res) {
            this.context = context;
            this.sTitle = sTitle;
            this.sContent = sContent;
            this.sCancel = sCancel;
            this.sSure = sSure;
            this.res = res;
        }


        /**
         * The confirm click handler in create() calls this listener directly, so it must be set
         * before the button can be tapped.
         */
        public Builder setPositiveButton(DialogInterface.OnClickListener positiveButtonClickListener) {
            this.positiveButtonClickListener = positiveButtonClickListener;
            return this;
        }


        /**
         * Like the confirm listener, this must be set before the cancel button can be tapped,
         * because create() calls it directly.
         */
        public Builder setCancelButton(DialogInterface.OnClickListener cancelButtonClickListener) {
            this.cancelButtonClickListener = cancelButtonClickListener;
            return this;
        }

        public StandardDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            // With a null parent, the layout parameters on the XML root are not applied; the
            // dialog's setContentView hosts the view instead.
            View layout = inflater.inflate(R.layout.standard_dialog, null);
            dialog = new StandardDialog(context, R.style.Dialog);
            cancel = (Button) layout.findViewById(R.id.button_cancel);
            sure = (Button) layout.findViewById(R.id.button_sure);
            content = (TextView) layout.findViewById(R.id.content);
            stick = (TextView) layout.findViewById(R.id.stick);
            title = (TextView) layout.findViewById(R.id.title);
            icon = (ImageView) layout.findViewById(R.id.icon);
            // "".equals(...) is false for null, so a null title stays visible rather than being
            // hidden.
            if ("".equals(sTitle)) {
                title.setVisibility(View.GONE);
            }
            // An empty cancel text hides both the cancel button and the stick view.
            if ("".equals(sCancel)) {
                cancel.setVisibility(View.GONE);
                stick.setVisibility(View.GONE);
            }
            if ("".equals(sContent)) {
                content.setVisibility(View.GONE);
            }

            // res 0 means no icon; any other value is set as the image resource.
            if (res == 0) {
                icon.setVisibility(View.GONE);
            } else {
                icon.setImageResource(res);
            }
            // Texts are set even on hidden views; this has no visible effect.
            title.setText(sTitle);
            content.setText(sContent);
            cancel.setText(sCancel);
            sure.setText(sSure);

            // The buttons do not dismiss the dialog themselves; the listener decides what happens.
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });

            // The layout must be set as the content view before the dialog is shown.
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Requires create() to have run first, otherwise dialog is null.
         */
        public void dismissDialog() {
            dialog.dismiss();
            dialog.cancel();
        }

        public void startAnimation() {
            // The cast requires res to reference an animation drawable, and create() must have run
            // first so that icon is set.
            AnimationDrawable drawable = (AnimationDrawable) icon.getDrawable();
            drawable.start();
        }

        public void stopAnimation() {
            // Has the same requirements as startAnimation: create() must have run and the icon
            // must hold an AnimationDrawable.
            AnimationDrawable drawable = (AnimationDrawable) icon.getDrawable();
            drawable.stop();
        }
    }

}
