package ipc;

import android.os.IBinder;

import apkmanager.stringen.v1.H0b32be7e;

import binder.BaseProxy;

public final class ServiceProxy extends BaseProxy implements ServiceInterface { ServiceProxy(IBinder iBinder) { super(iBinder, H0b32be7e._se_v1("").intern()); } }
