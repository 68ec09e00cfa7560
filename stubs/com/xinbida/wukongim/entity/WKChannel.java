/* Stand-in for the WuKongIM SDK's channel entity; used as a type only. */
package com.xinbida.wukongim.entity;

public class WKChannel {
}
