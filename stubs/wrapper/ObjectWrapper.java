// Stand-in for the Play services object wrapper: carries a local object across a binder call in the same process.
package wrapper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
    String DESCRIPTOR = "wrapper.ObjectWrapper";

    static ObjectWrapper wrap(Object object) {
        return new Holder(object);
    }

    static Object unwrap(ObjectWrapper wrapper) {
        return wrapper instanceof Holder ? ((Holder) wrapper).object : null;
    }

    abstract class Stub extends Binder implements ObjectWrapper {
        protected Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ObjectWrapper ? (ObjectWrapper) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    final class Holder extends Stub {
        private final Object object;

        private Holder(Object object) {
            this.object = object;
        }
    }
}
