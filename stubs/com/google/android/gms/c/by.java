// Stands in for the sign-in callbacks interface and its Binder-based stub.
package com.google.android.gms.c;

import android.os.Binder;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public interface by {
    abstract class a_2 extends Binder implements by {
        public abstract void a(com.google.android.gms.common.a_2 connectionResult, bt result) throws RemoteException;

        public abstract void a(cf result) throws RemoteException;

        public abstract void a(Status status) throws RemoteException;

        public abstract void a(Status status, GoogleSignInAccount account) throws RemoteException;

        public abstract void b(Status status) throws RemoteException;
    }
}
