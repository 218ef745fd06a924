/*
 * Holds an amount quota string and a list of users, each user with int flags for the cashier,
 * admin and observer roles.
 */
package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;
import java.util.ArrayList;

public class LimitAmountData extends Response implements Serializable{
    public Data data;

    public static class Data implements Serializable{
        public String amount_quota;
        /**
         * Starts as an empty list, not null.
         */
        public ArrayList<User> users = new ArrayList<>();

        public static class User implements Serializable{
            public int is_cashier, is_admin;
            public String id, realname;
            public int is_observer;

            /**
             * Argument order is is_cashier, is_admin, id, realname, is_observer; swapping the two
             * leading ints still compiles.
             */
            public User(int is_cashier, int is_admin, String id, String realname, int is_observer) {
                this.is_cashier = is_cashier;
                this.is_admin = is_admin;
                this.id = id;
                this.realname = realname;
                this.is_observer = is_observer;
            }
        }
    }
}
