/*
 * Receives the cast service's callbacks for one CastDeviceClientImpl. Launch, stop and
 * message-send outcomes complete the client's pending tasks straight away on the calling thread.
 * Disconnect, reconnect, status, incoming-message and connection-state events are instead posted
 * to the client's handler as runnables, so they run on its looper. Binary messages and volume
 * callbacks are only logged here.
 */
package com.google.android.gms.cast;

import apkmanager.stringen.v1.H0b32be7e;

import com.google.android.gms.cast.internal.ApplicationStatus;
import com.google.android.gms.cast.internal.DeviceStatus;
import com.google.android.gms.cast.internal.ApplicationConnectionResultImpl;
import com.google.android.gms.cast.internal.DeviceControllerListenerStub;
import com.google.android.gms.common.api.Status;

final class CastDeviceControllerListener extends DeviceControllerListenerStub {
   final CastDeviceClientImpl client;

   /**
    * Metadata and status are stored before the launch task completes, so code reacting to the task
    * already sees them on the client.
    */
   public final void onApplicationConnectionSuccess(ApplicationMetadata descriptor, String applicationStatus, 
	      String applicationName, boolean isMuted) {
	   CastDeviceClientImpl.setApplicationMetadata(this.client, descriptor);
      CastDeviceClientImpl.setApplicationStatus(this.client, applicationStatus);
      ApplicationConnectionResultImpl result = new ApplicationConnectionResultImpl(new Status(0), descriptor, applicationStatus, applicationName, isMuted);
      CastDeviceClientImpl.completeLaunch(this.client, result);
   }

   CastDeviceControllerListener(CastDeviceClientImpl client) {
      super();
      this.client = client;
   }

   /**
    * Success and failure both go through completeStop, which treats a reason of 0 as success.
    */
   public final void onStopApplicationResult(int reason) {
      CastDeviceClientImpl.completeStop(this.client, reason);
   }

   public final void onDisconnected(int reason) {
      CastDeviceClientImpl.getHandler(this.client).post(new DeviceDisconnectedRunnable(this, reason));
   }

   public final void onReconnected(int code) {
      CastDeviceClientImpl.getHandler(this.client).post(new ReconnectedRunnable(this, code));
   }

   public final void onSendMessageSuccess(String id, long requestId) {
      CastDeviceClientImpl.completeRequest(this.client, requestId, 0);
   }

   public final void onApplicationStatusChanged(ApplicationStatus statusSummary) {
      CastDeviceClientImpl.getHandler(this.client).post(new ApplicationStatusRunnable(this, statusSummary));
   }

   public final void onApplicationConnectionFailure(int statusCode) {
      CastDeviceClientImpl.failLaunch(this.client, statusCode);
   }

   public final void onBinaryMessageReceived(String namespace, byte[] data) {
      CastDeviceClientImpl.getLogger().a(H0b32be7e._se_v1("").intern(), new Object[]{namespace, data.length});
   }

   public final void onVolumeChanged(String id, double volume, boolean muted) {
      CastDeviceClientImpl.getLogger().a(H0b32be7e._se_v1("").intern(), new Object[0]);
   }

   public final void onDeviceStatusChanged(DeviceStatus summary) {
      CastDeviceClientImpl.getHandler(this.client).post(new DeviceStatusRunnable(this, summary));
   }

   public final void onStopApplicationFailure(int reason) {
      CastDeviceClientImpl.completeStop(this.client, reason);
   }

   /**
    * Any pending stop is completed with this reason first. The disconnect runnable is posted only
    * when a Cast.Listener was supplied.
    */
   public final void onApplicationDisconnected(int reason) {
      CastDeviceClientImpl.completeStop(this.client, reason);
      if (CastDeviceClientImpl.getListener(this.client) != null) {
         CastDeviceClientImpl.getHandler(this.client).post(new ApplicationDisconnectedRunnable(this, reason));
      }

   }

   /**
    * The message is logged here, but delivery happens on the handler thread, where the namespace
    * callback is looked up at run time.
    */
   public final void onMessageReceived(String namespace, String message) {
      CastDeviceClientImpl.getLogger().a(H0b32be7e._se_v1("").intern(), new Object[]{namespace, message});
      CastDeviceClientImpl.getHandler(this.client).post(new MessageReceivedRunnable(this, namespace, message));
   }

   public final void onSendMessageFailure(String ownerId, long id, int statusCode) {
      CastDeviceClientImpl.completeRequest(this.client, id, statusCode);
   }

   public final void onConnectionStateChanged(int state) {
      CastDeviceClientImpl.getHandler(this.client).post(new ConnectionStateRunnable(this, state));
   }
}
