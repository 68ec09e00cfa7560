/*
 * Converts Money values to and from JSON objects for fastjson, with one shared INSTANCE acting as
 * both the deserializer and the serializer. Reading parses a whole object, then takes the currency
 * either from a string field of a nested object or from a plain string, and takes the amount as an
 * integral or BigDecimal number. Writing emits the amount first and then the currency code, each
 * under its own decoded key.
 */
package money;

import apkmanager.stringen.v1.StringDecoder;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson2.JSONWriter;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;

import javax.money.CurrencyUnit;
import javax.money.Monetary;

import org.javamoney.moneta.Money;

public class MoneyCodec implements ObjectDeserializer, ObjectSerializer {

    public static final MoneyCodec INSTANCE = new MoneyCodec();

    @Override
    public Object deserialze(DefaultJSONParser parser, Type clazz, Object fieldName) {
        JSONObject object = parser.parseObject();

        Object currencyObj = object.get(StringDecoder._se_v1("").intern());
        // A currency value of any other JSON type, or a missing one, leaves currencyValue null.
        String currencyValue = (currencyObj instanceof JSONObject
            ? ((JSONObject) currencyObj).getString(StringDecoder._se_v1("").intern())
            : currencyObj instanceof String
            ? ((String) currencyObj)
            : null);

        Object amountObj = object.get(StringDecoder._se_v1("").intern());
        // Only these four number types are accepted; a missing amount or any other value type
        // falls through to the UnsupportedOperationException below.
        if (amountObj instanceof BigDecimal || amountObj instanceof Integer
            || amountObj instanceof Long || amountObj instanceof BigInteger) {
            CurrencyUnit currency = Monetary.getCurrency(currencyValue);
            return Money.of((Number) amountObj, currency);
        }

        throw new UnsupportedOperationException();
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName,
        Type fieldType, int features) {
        Money value = (Money) object;
        // The cast above accepts null, so this check still catches a null field and writes a JSON
        // null instead of an object.
        if (value == null) {
            serializer.writeNull();
            return;
        }

        JSONWriter writer = serializer.out.getJSONWriter();
        writer.startObject();
        writer.writeName(StringDecoder._se_v1("").intern());
        writer.writeColon();
        // The stripped number drops trailing zeros, so an amount of 12.50 is written as 12.5.
        writer.writeDecimal(value.getNumberStripped());
        String currencyCode = value.getCurrency().getCurrencyCode();
        writer.writeName(StringDecoder._se_v1("").intern());
        writer.writeColon();
        writer.writeString(currencyCode);
        writer.endObject();
    }

    @Override
    public long getFeatures() {
        // No extra serializer features are requested.
        return 0;
    }
}
