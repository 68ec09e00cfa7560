/* Stand-in for the Xiaomi push SDK: a parser of one XML extension element. */
package com.xiaomi.push;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public interface g5_2 {
    y4_2 c(XmlPullParser parser) throws IOException, XmlPullParserException;
}
