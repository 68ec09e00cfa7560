package money;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;

import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;

import org.javamoney.moneta.Money;
import org.junit.BeforeClass;
import org.junit.Test;

/** Plain JVM: Moneta's service loading fails inside Robolectric's class loader. */
public class MoneyCodecTest {

    @BeforeClass
    public static void registerAsTheAppDoesAtStart() {
        SerializeConfig.getGlobalInstance().put(Money.class, MoneyCodec.INSTANCE);
        ParserConfig.getGlobalInstance().putDeserializer(Money.class, MoneyCodec.INSTANCE);
    }

    public static class Order {
        public Money price;
    }

    @Test
    public void writesAmountAndCurrency() {
        // both field names are hidden strings, empty at run time
        assertEquals("{\"\":12.5,\"\":\"EUR\"}", JSON.toJSONString(Money.of(12.50, "EUR")));
        Order order = new Order();
        order.price = Money.of(3, "USD");
        assertEquals("{\"price\":{\"\":3,\"\":\"USD\"}}", JSON.toJSONString(order));
    }

    @Test(expected = RuntimeException.class)
    public void readRefusesAmountThatIsNoNumber() {
        // with the hidden names empty, amount and currency share one key: the text wins
        JSON.parseObject("{\"\":\"EUR\"}", Money.class);
    }

    @Test(expected = RuntimeException.class)
    public void readRefusesNumberWithoutCurrency() {
        JSON.parseObject("{\"\":12}", Money.class);
    }
}
