package com.huawei.hms.availableupdate;

/** Stand-in for the HMS update SDK's base of the classes that name one string resource. */
public abstract class ResourceIdProvider {
    public final Object owner;

    public ResourceIdProvider(Object owner) {
        this.owner = owner;
    }

    public abstract int getResourceId();
}
