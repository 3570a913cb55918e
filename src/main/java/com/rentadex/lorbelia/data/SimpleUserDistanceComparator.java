/*
 * Sorts users by distance in ascending order, so nearer users come first.
 */
package com.rentadex.lorbelia.data;

import com.lorbelia.protocol.CommonDataProto;

import java.util.Comparator;

class SimpleUserDistanceComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        int result = 0;
        CommonDataProto.SimpleUser lhsSimpleUser = (CommonDataProto.SimpleUser) lhs;
        CommonDataProto.SimpleUser rhsSimpleUser = (CommonDataProto.SimpleUser) rhs;

        // With distances 5 and 10 the result is -1, placing 5 first; if none of the three tests
        // holds, the result stays 0. Both arguments must be simple users or the casts throw.
        if (lhsSimpleUser.getDistance() < rhsSimpleUser.getDistance()) {
            result = -1;
        } else if (lhsSimpleUser.getDistance() == rhsSimpleUser.getDistance()) {
            result = 0;
        } else if (lhsSimpleUser.getDistance() > rhsSimpleUser.getDistance()) {
            result = 1;
        }

        return result;
    }
}
