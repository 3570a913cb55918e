/*
 * Supplies the stat type that a manager sends under and whose name keys its stored rows.
 */
package com.rentadex.lorbelia.stat;

import com.lorbelia.protocol.StatProto;

public interface StatTypeSource
{
    public StatProto.STAT_TYPE getStatType();
}
