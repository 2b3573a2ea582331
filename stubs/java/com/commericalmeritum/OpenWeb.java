/*
 * Stand-in for the maker's library com.commericalmeritum (not published): opens the target of a
 * banner the user tapped (Commercial calls it).
 */
package com.commericalmeritum;

import com.commericalmeritum.pojo.Banner;

public interface OpenWeb {

    void openLink(Banner banner);
}
