/* Stand-in for the panel library's panel view type that its listeners are told about. */
package state;

public interface LogState {
}
