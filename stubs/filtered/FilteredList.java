/* Stand-in for a kotlin-reflect internal list kept under its R8 package: a list of member scopes. */
package filtered;

import java.util.ArrayList;

import resolve.ValueWrapper;

public class FilteredList extends ArrayList<ValueWrapper> {
}
