package com.xinbida.wukongim.entity;

/* Stand-in for the WuKongIM SDK's channel entity; used as a type only. */
public class WKChannel {
}
