package com.lxj.xpopup.enums;

/* Stand-in for the XPopup library (an AAR, not served): the popup animations. */
public enum PopupAnimation {
    TranslateFromLeft,
    TranslateFromTop,
    TranslateFromRight,
    TranslateFromBottom
}
