/*
 * Empty class with no fields, methods or interfaces; only its type matters.
 */
package com.zy.mcc.bean;

public class EventDynamicIntelligenceToDynamicEvaluate {
}
