package com.xinbida.wukongim.entity;

/* Stand-in for the WuKongIM SDK's send options; used as a type only. */
public class WKSendOptions {
}
