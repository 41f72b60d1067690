package com.briveren.tnvn.repository.local;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.data.local.ebooklog.EbookLogDao;

import androidx.room.Room;

public abstract class RoomDB extends RoomDatabase {

    public static volatile RoomDB sInstance;

    /**
     * Double-checked locking on the volatile field means only one database is built. The
     * application context keeps the singleton from holding an Activity.
     */
    public static RoomDB getInstance(final Context context) {

        if (sInstance == null) {
            synchronized (RoomDB.class) {
                if (sInstance == null) {
                    sInstance = Room.databaseBuilder(// The application context which will be use to the functionality
                                    // The database class which will be used by the room library to instantiate the database
                                    context.getApplicationContext(), RoomDB.class,
                                    // The name of the database.
                                    "room_database")
                            .build();

                }
            }
        }

        return sInstance;
    }

    public abstract EbookLogDao ebookLogDao();
}
