/*
 * Stand-in for the realtime database client, which is not served: the database is a JSON tree in a
 * file on this machine, named by the system property "database.file".
 */
package com.google.firebase.b;

public class f_2 {
    /** The system property that names the file holding the database's JSON tree. */
    public static final String FILE_PROPERTY = "database.file";

    /** The database. */
    public static f_2 a() {
        return new f_2();
    }

    /** The reference to the root of the tree. */
    public d_2 b() {
        return new d_2("");
    }
}
