package filtered;

import java.util.ArrayList;

import resolve.ValueWrapper;

/* Stand-in for a kotlin-reflect internal list kept under its R8 package: a list of member scopes. */
public class FilteredList extends ArrayList<ValueWrapper> {
}
