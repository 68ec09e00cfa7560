/*
 * Builds a tree of y4_2 nodes from an XmlPullParser. c skips ahead to the first start tag, and
 * parseElement then reads that element, its attributes, its text and its nested elements
 * recursively. register passes this parser and two fixed strings to h5_2.a().e.
 */
package app.push;

import apkmanager.stringen.v1.StringDecoder;

import com.xiaomi.push.g5_2;
import com.xiaomi.push.h5_2;
import com.xiaomi.push.l5_2;
import com.xiaomi.push.y4_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlMessageParser implements g5_2 {
    public static y4_2 parseElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        // The parser must sit on a start tag; any other event gives null without moving the
        // parser.
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            return null;
        }
        String localName = parser.getName();
        String namespaceUri = parser.getNamespace();
        String[] attrNames = null;
        String[] attrValues = null;
        String text = null;
        List children = null;
        if (parser.getAttributeCount() > 0) {
            attrNames = new String[parser.getAttributeCount()];
            attrValues = new String[parser.getAttributeCount()];
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                attrNames[i] = parser.getAttributeName(i);
                // Each attribute value passes through l5_2.e and is stored at the same index as
                // its name.
                attrValues[i] = l5_2.e(parser.getAttributeValue(i));
            }
        }
        // Each nested START_TAG recurses and returns after that child's END_TAG, so the first
        // END_TAG this loop sees belongs to the current element.
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.END_TAG) {
                break;
            } else if (event == XmlPullParser.TEXT) {
                // Each TEXT event replaces the previous one. For <a>x<b/>y</a> the text kept is
                // "y", and whitespace-only text after the last child trims to an empty string.
                text = parser.getText().trim();
            } else if (event == XmlPullParser.START_TAG) {
                // children stays null when the element has no child elements.
                if (children == null) {
                    children = new ArrayList();
                }
                y4_2 child = parseElement(parser);
                if (child != null) {
                    children.add(child);
                }
            }
        }
        return new y4_2(localName, namespaceUri, attrNames, attrValues, text, children);
    }

    public y4_2 c(XmlPullParser parser) throws IOException, XmlPullParserException {
        int event = parser.getEventType();
        // Skips leading events, such as the start of the document or whitespace text, until the
        // first start tag or the end of input.
        while (event != XmlPullParser.END_DOCUMENT && event != XmlPullParser.START_TAG) {
            event = parser.next();
        }
        if (event == XmlPullParser.START_TAG) {
            return parseElement(parser);
        }
        // Input with no element at all gives null.
        return null;
    }

    public void register() {
        h5_2.a().e(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), this);
    }
}
