/*
 * Runnable that replaces a nearby adapter's full user list, resets its visible window to at most
 * the first 20 users and then notifies the list. A null or empty list leaves the adapter
 * unchanged, so this path cannot clear the list.
 */
package com.rentadex.lorbelia.adapter;

import java.util.List;

class UserListUpdater implements Runnable {

    final NearbyListAdapter adapter;
    final List users;

    UserListUpdater(NearbyListAdapter adapter, List users) {
        this.adapter = adapter;
        this.users = users;
    }

    @Override
    public void run() {
        if (users == null || users.isEmpty()) {
            return;
        }
        
        adapter.allUsers.clear();
        adapter.allUsers.addAll(users);
        
        adapter.shownUsers.clear();
        if (adapter.allUsers.size() > 20) {
            adapter.shownUsers.addAll(adapter.allUsers.subList(0, 20));
        } else {
            adapter.shownUsers.addAll(adapter.allUsers);
        }
        
        adapter.notifyDataSetChanged();
    }

}
