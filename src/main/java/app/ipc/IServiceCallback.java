/*
 * Defines a Binder callback channel through which a service reports events, messages, progress,
 * results and completion. A caller gets an IServiceCallback from asInterface: the Stub itself when
 * the binder is local, otherwise a Proxy that writes the interface token and arguments into a
 * Parcel and makes a blocking transact with one of the five codes. On the receiving side,
 * Stub.onTransact checks the token, reads the arguments back in the same order and calls the
 * matching method on the implementing subclass. It then writes a no-exception marker that the
 * Proxy's readException consumes.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface: Stub receives calls, Proxy sends them; both sides must use the same
 * descriptor, codes and argument order.
 */
public interface IServiceCallback extends android.os.IInterface
{
	public void reportEvent(int eventId, long timestamp_ms, String description, String eventCategory, int severityLevel) throws RemoteException;

	public abstract void reportMessage(final String iPayloadJson) throws RemoteException;

	public abstract void reportProgress(final String iUuid, final long timestamp, final String tag, final String description, final int percentage) throws RemoteException;

	public abstract void reportResults(final String iAdditionalJsonResults, List<String> outputJsonPaths) throws RemoteException;

	public abstract void notifyComplete() throws RemoteException;

	public static abstract class Stub extends Binder implements IServiceCallback
	{
		/**
		 * Written as the interface token by every Proxy call, checked by enforceInterface in
		 * onTransact, and returned for INTERFACE_TRANSACTION; both processes must hold the
		 * identical string.
		 */
		private static final String DESCRIPTOR = "oct.cvb.mcc.tr.IQomolangmaServiceInterfaceCallback";

		/**
		 * Each code selects one onTransact branch; the Proxy in the calling process and the Stub
		 * here must agree on every number.
		 */
		static final int TRANSACTION_reportEvent = 1;
		static final int TRANSACTION_reportMessage = 2;
		static final int TRANSACTION_reportProgress = 3;
		static final int TRANSACTION_notifyComplete = 4;
		static final int TRANSACTION_reportResults = 5;

		public static final int NOT_HANDLED;

		static
		{
			NOT_HANDLED = 0;
		}

		public Stub()
		{
			// Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
			// returns it directly when caller and implementation share a process.
			this.attachInterface(this, DESCRIPTOR);
		}

		public static IServiceCallback asInterface(final IBinder iBinder)
		{
			if (iBinder == null)
			{
				return null;
			}

			// Returns the local object when the binder lives in this process, so calls skip
			// parceling; otherwise wraps it in Proxy.
			final IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
			if ((iInterface != null) && (iInterface instanceof IServiceCallback))
			{
				return (IServiceCallback) iInterface;
			}

			return new Proxy(iBinder);
		}

		@Override
		public IBinder asBinder()
		{
			return this;
		}

		@Override
		public boolean onTransact(final int iCode, final Parcel iData, final Parcel iReply, final int iFlags) throws RemoteException
		{
			switch (iCode)
			{
			// Binder's own descriptor query is answered without an interface token, so no
			// enforceInterface check is made here.
			case INTERFACE_TRANSACTION:
			{
				iReply.writeString(DESCRIPTOR);
				return true;
			}

			case TRANSACTION_reportEvent:
			{
				// Reads the token written by writeInterfaceToken and throws SecurityException if
				// it differs from DESCRIPTOR, before any argument is read.
				iData.enforceInterface(DESCRIPTOR);
				// Java evaluates arguments left to right, so the reads run in parameter order
				// (int, long, string, string, int), mirroring the writes in Proxy.reportEvent.
				this.reportEvent(iData.readInt(), iData.readLong(), iData.readString(), iData.readString(), iData.readInt());
				// Marks success in the reply so the caller's readException returns normally.
				iReply.writeNoException();
				return true;
			}
			case TRANSACTION_reportMessage:
			{
				iData.enforceInterface(DESCRIPTOR);
				this.reportMessage(iData.readString());
				iReply.writeNoException();
				return true;
			}
			case TRANSACTION_reportProgress:
			{
				iData.enforceInterface(DESCRIPTOR);
				this.reportProgress(iData.readString(), iData.readLong(), iData.readString(), iData.readString(), iData.readInt());
				iReply.writeNoException();
				return true;
			}

			case TRANSACTION_notifyComplete:
			{
				iData.enforceInterface(DESCRIPTOR);
				this.notifyComplete();
				iReply.writeNoException();
				return true;
			}

			case TRANSACTION_reportResults:
			{
				iData.enforceInterface(DESCRIPTOR);
				// Reads a string then a string list, matching Proxy.reportResults.
				this.reportResults(iData.readString(), iData.createStringArrayList());
				iReply.writeNoException();
				return true;
			}
			}
			// Codes not matched above fall back to Binder's default handling.
			return super.onTransact(iCode, iData, iReply, iFlags);
		}

		public static class Proxy implements IServiceCallback
		{
			/**
			 * Every call on this Proxy is sent through transact on this binder.
			 */
			public IBinder mRemote;

			public Proxy(final IBinder iRemote)
			{
				this.mRemote = iRemote;
			}

			@Override
			public IBinder asBinder()
			{
				return this.mRemote;
			}

			@Override
			public void reportEvent(final int iEventId, final long timestamp, final String iDescription, final String iEventCategory, final int iSeverityLevel) throws RemoteException
			{
				// Both parcels come from Parcel's pool; the finally block recycles them even when
				// transact or readException throws.
				final Parcel _data = Parcel.obtain();
				final Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(iEventId);
					_data.writeLong(timestamp);
					_data.writeString(iDescription);
					_data.writeString(iEventCategory);
					_data.writeInt(iSeverityLevel);
					// Flags 0 make a two-way call, so the caller blocks until the Stub's
					// onTransact returns and the reply is filled.
					if (!this.mRemote.transact(TRANSACTION_reportEvent, _data, _reply, 0))
					{
						// an unhandled transaction is not treated as an error here
						final int ignored = NOT_HANDLED;
					}
					// Rethrows an exception the remote side wrote into the reply; after
					// writeNoException it returns without throwing.
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void reportMessage(final String iPayloadJson) throws RemoteException
			{
				final Parcel _data = Parcel.obtain();
				final Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(iPayloadJson);
					if (!this.mRemote.transact(TRANSACTION_reportMessage, _data, _reply, 0))
					{
						final int ignored = NOT_HANDLED;
					}
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void reportProgress(final String iUuid, final long timestamp, final String iTag, final String iDescription, final int iPercentage) throws RemoteException
			{
				final Parcel _data = Parcel.obtain();
				final Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(iUuid);
					_data.writeLong(timestamp);
					_data.writeString(iTag);
					_data.writeString(iDescription);
					_data.writeInt(iPercentage);
					if (!this.mRemote.transact(TRANSACTION_reportProgress, _data, _reply, 0))
					{
						final int ignored = NOT_HANDLED;
					}
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void notifyComplete() throws RemoteException
			{
				final Parcel _data = Parcel.obtain();
				final Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if (!this.mRemote.transact(TRANSACTION_notifyComplete, _data, _reply, 0))
					{
						final int ignored = NOT_HANDLED;
					}
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void reportResults(final String iUuid, final List<String> iOutputJsonPaths) throws RemoteException
			{
				final Parcel _data = Parcel.obtain();
				final Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(iUuid);
					// Writes a length and then each string; the Stub's createStringArrayList
					// rebuilds it as a new list, and a null list is written as -1 and read back as
					// null.
					_data.writeStringList(iOutputJsonPaths);
					if (!this.mRemote.transact(TRANSACTION_reportResults, _data, _reply, 0))
					{
						final int ignored = NOT_HANDLED;
					}
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}
}
