package vn.briveren.ott.sip.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the SIP service (what the service's .aidl declares), written out as the AIDL
 * tool would: VoipActivity binds to SipService and drives the call through it. Transaction codes
 * follow the order of the methods; add new methods at the end.
 */
public interface ISipService extends IInterface {
    boolean isAnswerPressed() throws RemoteException;
    String getTempPhone() throws RemoteException;
    void callFree(String number) throws RemoteException;
    void callOut(String number, String tempPhone) throws RemoteException;
    void release() throws RemoteException;
    void decline() throws RemoteException;
    void answerCall() throws RemoteException;
    boolean isBeginRinging() throws RemoteException;
    boolean isSpeaker() throws RemoteException;
    boolean isMute() throws RemoteException;
    boolean isHold() throws RemoteException;
    void hold(boolean isHold) throws RemoteException;
    void mute(boolean isMute) throws RemoteException;
    int getSipState() throws RemoteException;
    void sipCallPlayDigits(String digit) throws RemoteException;
    boolean isRegAccConfigSuccess() throws RemoteException;
    String getSipId() throws RemoteException;
    boolean isCallOut() throws RemoteException;
    boolean isEndCall() throws RemoteException;
    void endSessionCall() throws RemoteException;
    void registerCallback(ISipServiceCallback callback) throws RemoteException;
    void setSpeaker(boolean onSpeaker) throws RemoteException;
    long getCurrentDuration() throws RemoteException;
    void updateFriendId(String friendId) throws RemoteException;
    int getNumberActiveCall() throws RemoteException;
    String getCurrentDialPadString() throws RemoteException;
    boolean isSipInit() throws RemoteException;

    abstract class Stub extends Binder implements ISipService {
        public static final String DESCRIPTOR = "vn.briveren.ott.sip.service.ISipService";
        public static final int TRANSACTION_isAnswerPressed = (IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_getTempPhone = (IBinder.FIRST_CALL_TRANSACTION + 1);
        public static final int TRANSACTION_callFree = (IBinder.FIRST_CALL_TRANSACTION + 2);
        public static final int TRANSACTION_callOut = (IBinder.FIRST_CALL_TRANSACTION + 3);
        public static final int TRANSACTION_release = (IBinder.FIRST_CALL_TRANSACTION + 4);
        public static final int TRANSACTION_decline = (IBinder.FIRST_CALL_TRANSACTION + 5);
        public static final int TRANSACTION_answerCall = (IBinder.FIRST_CALL_TRANSACTION + 6);
        public static final int TRANSACTION_isBeginRinging = (IBinder.FIRST_CALL_TRANSACTION + 7);
        public static final int TRANSACTION_isSpeaker = (IBinder.FIRST_CALL_TRANSACTION + 8);
        public static final int TRANSACTION_isMute = (IBinder.FIRST_CALL_TRANSACTION + 9);
        public static final int TRANSACTION_isHold = (IBinder.FIRST_CALL_TRANSACTION + 10);
        public static final int TRANSACTION_hold = (IBinder.FIRST_CALL_TRANSACTION + 11);
        public static final int TRANSACTION_mute = (IBinder.FIRST_CALL_TRANSACTION + 12);
        public static final int TRANSACTION_getSipState = (IBinder.FIRST_CALL_TRANSACTION + 13);
        public static final int TRANSACTION_sipCallPlayDigits = (IBinder.FIRST_CALL_TRANSACTION + 14);
        public static final int TRANSACTION_isRegAccConfigSuccess = (IBinder.FIRST_CALL_TRANSACTION + 15);
        public static final int TRANSACTION_getSipId = (IBinder.FIRST_CALL_TRANSACTION + 16);
        public static final int TRANSACTION_isCallOut = (IBinder.FIRST_CALL_TRANSACTION + 17);
        public static final int TRANSACTION_isEndCall = (IBinder.FIRST_CALL_TRANSACTION + 18);
        public static final int TRANSACTION_endSessionCall = (IBinder.FIRST_CALL_TRANSACTION + 19);
        public static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 20);
        public static final int TRANSACTION_setSpeaker = (IBinder.FIRST_CALL_TRANSACTION + 21);
        public static final int TRANSACTION_getCurrentDuration = (IBinder.FIRST_CALL_TRANSACTION + 22);
        public static final int TRANSACTION_updateFriendId = (IBinder.FIRST_CALL_TRANSACTION + 23);
        public static final int TRANSACTION_getNumberActiveCall = (IBinder.FIRST_CALL_TRANSACTION + 24);
        public static final int TRANSACTION_getCurrentDialPadString = (IBinder.FIRST_CALL_TRANSACTION + 25);
        public static final int TRANSACTION_isSipInit = (IBinder.FIRST_CALL_TRANSACTION + 26);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ISipService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ISipService) {
                return (ISipService) iin;
            }
            return new ISipService.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_isAnswerPressed: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isAnswerPressed();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getTempPhone: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getTempPhone();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_callFree: {
                    data.enforceInterface(DESCRIPTOR);
                    String number = data.readString();
                    this.callFree(number);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_callOut: {
                    data.enforceInterface(DESCRIPTOR);
                    String number = data.readString();
                    String tempPhone = data.readString();
                    this.callOut(number, tempPhone);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_release: {
                    data.enforceInterface(DESCRIPTOR);
                    this.release();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_decline: {
                    data.enforceInterface(DESCRIPTOR);
                    this.decline();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_answerCall: {
                    data.enforceInterface(DESCRIPTOR);
                    this.answerCall();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isBeginRinging: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isBeginRinging();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isSpeaker: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isSpeaker();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isMute: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isMute();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isHold: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isHold();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_hold: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean isHold = (0 != data.readInt());
                    this.hold(isHold);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_mute: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean isMute = (0 != data.readInt());
                    this.mute(isMute);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSipState: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getSipState();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sipCallPlayDigits: {
                    data.enforceInterface(DESCRIPTOR);
                    String digit = data.readString();
                    this.sipCallPlayDigits(digit);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isRegAccConfigSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isRegAccConfigSuccess();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getSipId: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getSipId();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_isCallOut: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isCallOut();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isEndCall: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isEndCall();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_endSessionCall: {
                    data.enforceInterface(DESCRIPTOR);
                    this.endSessionCall();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    ISipServiceCallback callback = ISipServiceCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerCallback(callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSpeaker: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean onSpeaker = (0 != data.readInt());
                    this.setSpeaker(onSpeaker);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCurrentDuration: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = this.getCurrentDuration();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_updateFriendId: {
                    data.enforceInterface(DESCRIPTOR);
                    String friendId = data.readString();
                    this.updateFriendId(friendId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getNumberActiveCall: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getNumberActiveCall();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getCurrentDialPadString: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getCurrentDialPadString();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_isSipInit: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isSipInit();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ISipService {
            public final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean isAnswerPressed() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isAnswerPressed, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getTempPhone() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getTempPhone, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void callFree(String number) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(number);
                    mRemote.transact(Stub.TRANSACTION_callFree, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void callOut(String number, String tempPhone) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(number);
                    _data.writeString(tempPhone);
                    mRemote.transact(Stub.TRANSACTION_callOut, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void release() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_release, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void decline() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_decline, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void answerCall() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_answerCall, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isBeginRinging() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isBeginRinging, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSpeaker() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isSpeaker, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isMute() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isMute, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isHold() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isHold, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void hold(boolean isHold) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((isHold) ? (1) : (0));
                    mRemote.transact(Stub.TRANSACTION_hold, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void mute(boolean isMute) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((isMute) ? (1) : (0));
                    mRemote.transact(Stub.TRANSACTION_mute, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getSipState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSipState, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void sipCallPlayDigits(String digit) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(digit);
                    mRemote.transact(Stub.TRANSACTION_sipCallPlayDigits, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isRegAccConfigSuccess() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isRegAccConfigSuccess, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getSipId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSipId, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isCallOut() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isCallOut, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isEndCall() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isEndCall, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void endSessionCall() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_endSessionCall, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerCallback(ISipServiceCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((callback != null)) ? (callback.asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setSpeaker(boolean onSpeaker) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((onSpeaker) ? (1) : (0));
                    mRemote.transact(Stub.TRANSACTION_setSpeaker, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getCurrentDuration() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentDuration, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void updateFriendId(String friendId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(friendId);
                    mRemote.transact(Stub.TRANSACTION_updateFriendId, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getNumberActiveCall() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getNumberActiveCall, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getCurrentDialPadString() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentDialPadString, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSipInit() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isSipInit, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
