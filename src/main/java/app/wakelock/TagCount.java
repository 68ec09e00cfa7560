package app.wakelock;

/** Number of unreleased acquires made under one tag. */
final class TagCount {
    int count;

    TagCount(Object tag) {
    }
}
