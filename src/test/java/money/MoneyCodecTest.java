package money;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.serializer.SerializeConfig;

import org.javamoney.moneta.Money;
import org.junit.Test;

public class MoneyCodecTest {

    @Test
    public void writesAmountAndCurrency() {
        SerializeConfig config = new SerializeConfig();
        config.put(Money.class, MoneyCodec.INSTANCE);
        // both field names are hidden strings, empty at run time
        assertEquals("{\"\":12.5,\"\":\"EUR\"}", JSON.toJSONString(Money.of(12.50, "EUR"), config));
        assertEquals("null", JSON.toJSONString(null, config));
    }

    @Test(expected = UnsupportedOperationException.class)
    public void readRefusesAmountThatIsNoNumber() {
        // with the hidden names empty, amount and currency share one key: the text wins
        MoneyCodec.INSTANCE.deserialze(new DefaultJSONParser("{\"\":\"EUR\"}"), Money.class, null);
    }

    @Test(expected = RuntimeException.class)
    public void readRefusesNumberWithoutCurrency() {
        MoneyCodec.INSTANCE.deserialze(new DefaultJSONParser("{\"\":12}"), Money.class, null);
    }
}
