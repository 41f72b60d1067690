/*
 * Defines a Binder callback through which call events are passed across processes: call state, end
 * of call, errors, hold/mute/speaker state, lost connectivity, a registration-then-call signal and
 * auto-answer. The receiving side extends Stub and implements the methods. The sending side gets
 * an ISipServiceCallback from Stub.asInterface, which returns the local Stub when both sides share
 * a process and otherwise wraps the IBinder in a Proxy. Proxy writes the interface token and
 * arguments into a Parcel and transacts with a method code, and Stub.onTransact checks the token,
 * reads the arguments in the same order and calls the matching method.
 */
package vn.briveren.ott.sip.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISipServiceCallback extends IInterface {

    void notifyCallState(int state, int callEndType) throws RemoteException;

    void notifyEndCall() throws RemoteException;

    void error(int event, int error) throws RemoteException;

    /**
     * The three flags cross the Binder as separate ints, 1 for true and 0 for false, in the order
     * hold, mute, speaker.
     */
    void notifyHoldMuteSpeakerState(boolean holdState, boolean muteState, boolean speakerState) throws RemoteException;

    void notifyInternetConnectionLost() throws RemoteException;

    void onRegisterSipSuccessAndMakeCallOperation() throws RemoteException;

    void autoAnswer() throws RemoteException;


    /**
     * Base class for the receiving side. A subclass supplies the seven callback methods, and
     * onTransact turns each incoming transaction back into one of those calls.
     */
    abstract class Stub extends Binder implements ISipServiceCallback {
        /**
         * Proxy writes this token into every request and onTransact checks it, so both processes
         * must use exactly this string.
         */
        public static final String DESCRIPTOR = "vn.briveren.ott.sip.service.ISipServiceCallback";
        /**
         * Each method has a fixed offset from FIRST_CALL_TRANSACTION. Proxy and Stub must agree on
         * these numbers, so renumbering or reordering them changes which method a remote caller
         * reaches.
         */
        public static final int TRANSACTION_notifyCallState = (IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_notifyEndCall = (IBinder.FIRST_CALL_TRANSACTION + 1);
        public static final int TRANSACTION_error = (IBinder.FIRST_CALL_TRANSACTION + 2);
        public static final int TRANSACTION_notifyHoldMuteSpeakerState = (IBinder.FIRST_CALL_TRANSACTION + 3);
        public static final int TRANSACTION_notifyInternetConnectionLost = (IBinder.FIRST_CALL_TRANSACTION + 4);
        public static final int TRANSACTION_onRegisterSipSuccessAndMakeCallOperation = (IBinder.FIRST_CALL_TRANSACTION + 5);
        public static final int TRANSACTION_autoAnswer = (IBinder.FIRST_CALL_TRANSACTION + 6);

        /**
         * Registering this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
         * find it when caller and callee share a process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object for an in-process binder, and otherwise
         * a Proxy that forwards every call over the binder.
         */
        public static ISipServiceCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof check guards against a local object that was registered under this
            // descriptor but does not implement this interface, in which case a Proxy is used
            // instead.
            if (iin != null && iin instanceof ISipServiceCallback) {
                return (ISipServiceCallback) iin;
            }
            return new ISipServiceCallback.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // The Binder framework sends this code to ask which interface the object
                // implements, and the reply is the descriptor string.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_notifyCallState: {
                    // enforceInterface throws a SecurityException if the caller's token differs
                    // from DESCRIPTOR, so a mismatched client never reaches the callback.
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order Proxy.notifyCallState writes them, state
                    // first and then callEndType; swapping either side would swap the values.
                    int msgType = data.readInt();
                    int callEndType = data.readInt();
                    this.notifyCallState(msgType, callEndType);
                    // Writes the success header that Proxy's reply.readException reads back.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyEndCall: {
                    data.enforceInterface(DESCRIPTOR);
                    this.notifyEndCall();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_error: {
                    data.enforceInterface(DESCRIPTOR);
                    int event = data.readInt();
                    int error = data.readInt();
                    this.error(event, error);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyHoldMuteSpeakerState: {
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero int becomes true, so a 1 written by Proxy reads as true and a 0
                    // reads as false.
                    boolean holdState = (0 != data.readInt());
                    boolean muteState = (0 != data.readInt());
                    boolean speakerState = (0 != data.readInt());
                    this.notifyHoldMuteSpeakerState(holdState, muteState, speakerState);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyInternetConnectionLost: {
                    data.enforceInterface(DESCRIPTOR);
                    this.notifyInternetConnectionLost();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onRegisterSipSuccessAndMakeCallOperation: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onRegisterSipSuccessAndMakeCallOperation();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_autoAnswer: {
                    data.enforceInterface(DESCRIPTOR);
                    this.autoAnswer();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes this switch does not handle go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ISipServiceCallback {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void notifyCallState(int state, int callEndType) throws RemoteException {
                // Both parcels come from Parcel's pool and are returned in the finally block, even
                // when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(state);
                    data.writeInt(callEndType);
                    // Flag 0 makes this a blocking two-way call, so the caller waits until the
                    // remote notifyCallState has returned.
                    this.remote.transact(TRANSACTION_notifyCallState, data, reply, 0);
                    // Rethrows on this side any exception the remote side recorded in the reply;
                    // on success it reads only the header.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void notifyEndCall() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_notifyEndCall, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void error(int event, int error) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(event);
                    data.writeInt(error);
                    this.remote.transact(TRANSACTION_error, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void notifyHoldMuteSpeakerState(boolean holdState, boolean muteState, boolean speakerState) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A boolean is encoded as 1 or 0 to match the nonzero test in onTransact.
                    data.writeInt(holdState ? 1 : 0);
                    data.writeInt(muteState ? 1 : 0);
                    data.writeInt(speakerState ? 1 : 0);
                    this.remote.transact(TRANSACTION_notifyHoldMuteSpeakerState, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void notifyInternetConnectionLost() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_notifyInternetConnectionLost, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onRegisterSipSuccessAndMakeCallOperation() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_onRegisterSipSuccessAndMakeCallOperation, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void autoAnswer() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_autoAnswer, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }
}
