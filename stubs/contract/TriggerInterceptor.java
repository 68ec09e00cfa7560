/* Stand-in for the panel library's TriggerInterceptor contract (an AAR, not served); nothing of it is called. */
package contract;

public interface TriggerInterceptor {
}
