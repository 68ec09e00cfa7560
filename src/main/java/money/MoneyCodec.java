package money;

import apkmanager.stringen.v1.StringDecoder;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;

import javax.money.CurrencyUnit;
import javax.money.Monetary;

import org.javamoney.moneta.Money;

import s1.JsonReader2;

import t1.ObjectSerializer;

import u1.JsonWriter;
import u1.SerializerContext;
import u1.ObjectDeserializer;

public class MoneyCodec implements ObjectDeserializer, ObjectSerializer {

    public static final MoneyCodec INSTANCE = new MoneyCodec();

    @Override
    public Object readMoney(JsonReader2 parser, Type clazz, Object fieldName) {
        JSONObject object = parser.parseObject();

        Object currencyObj = object.get(StringDecoder._se_v1("").intern());
        String currencyValue = (currencyObj instanceof JSONObject
            ? ((JSONObject) currencyObj).getString(StringDecoder._se_v1("").intern())
            : currencyObj instanceof String
            ? ((String) currencyObj)
            : null);

        Object amountObj = object.get(StringDecoder._se_v1("").intern());
        if (amountObj instanceof BigDecimal || amountObj instanceof Integer
            || amountObj instanceof BigInteger) {
            CurrencyUnit currency = Monetary.getCurrency(currencyValue);
            return Money.of((Number) amountObj, currency);
        }

        throw new UnsupportedOperationException();
    }

    @Override
    public void writeMoney(SerializerContext serializer, Object object, Object fieldName,
        Type fieldType, int features) {
        Money value = (Money) object;
        if (value == null) {
            serializer.writeNull();
            return;
        }

        JsonWriter writer = serializer.out;
        writer.writeNumberField('{', StringDecoder._se_v1("").intern(), value.getNumberStripped());
        String currencyCode = value.getCurrency().getCurrencyCode();
        writer.writeStringField(',', StringDecoder._se_v1("").intern(), currencyCode);
        writer.write(125);
    }

    @Override
    public int getFeatures() {
        return 0;
    }
}
