/*
 * Parses one namespaced element that has an attribute and two child elements, after registering an
 * XmlMessageParser. It checks the returned y4_2 tree's name, namespace, first attribute and child
 * count. It also checks the first child's text and attribute value, and that the attribute-less
 * second child has a null attribute-name array.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Xml;

import com.xiaomi.push.y4_2;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

/** The XML extension provider turns an element into a y4_2 tree. */
@RunWith(RobolectricTestRunner.class)
public class XmlMessageParserTest {

    @Test
    public void elementBecomesATree() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // Namespace processing must be on; without it the parser reports an empty namespace and
        // the root.namespace assertion fails.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new StringReader("<ext xmlns=\"urn:x\" id=\"7\"><item k=\"a\">one</item><item/></ext>"));
        XmlMessageParser provider = new XmlMessageParser();
        provider.register();

        y4_2 root = provider.c(parser);

        assertEquals("ext", root.name);
        assertEquals("urn:x", root.namespace);
        assertEquals("id", root.attrNames[0]);
        assertEquals("7", root.attrValues[0]);
        assertEquals(2, root.children.size());
        y4_2 first = (y4_2) root.children.get(0);
        assertEquals("one", first.text);
        assertEquals("a", first.attrValues[0]);
        assertNull(((y4_2) root.children.get(1)).attrNames);
    }
}
