/*
 * Lazily created manager for user action stats that keeps all the base caching, storing and batch
 * sending, under the ST_UserAction type; the base addStat still accepts only StatInterFace
 * messages.
 */
package com.rentadex.lorbelia.stat;

import com.lorbelia.protocol.StatProto;

public class UserActionStatManager extends BaseStatManager
{
    private static UserActionStatManager instance;
    
    public static UserActionStatManager getInstance()
    {
        if (instance == null)
        {
            instance = new UserActionStatManager();
        }
        return instance;
    }
    
    @Override
    public StatProto.STAT_TYPE getStatType()
    {
        return StatProto.STAT_TYPE.ST_UserAction;
    }
}
