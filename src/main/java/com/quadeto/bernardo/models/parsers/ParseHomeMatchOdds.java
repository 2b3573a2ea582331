package com.quadeto.bernardo.models.parsers;

import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.pojo.Games;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;

/**
 * Finds the home match (allLinks' home match id) in the schedule of its tournament, in the format
 * ParseLiveScores reads, and stores it under "homeMatchOdds"; null when the schedule lacks it.
 */
public class ParseHomeMatchOdds {

    public void parseOdds(StringBuffer sb) throws Exception {
        String homeMatchId = ((AllLinks) MyApplication.getInstance().get(SingletoneMapKeys.allLinks)).getHomeMatchID();
        Games homeMatch = null;
        for (Games game : ParseLiveScores.readGames(sb)) {
            if (String.valueOf(game.getMatchID()).equals(homeMatchId)) {
                homeMatch = game;
            }
        }
        MyApplication.getInstance().set(SingletoneMapKeys.homeMatchOdds, homeMatch);
    }
}
