/*
 * Plain data holder for one quiz entry, with an extra count field that starts at zero.
 */
package com.evlelor.fun2learn.matching_worksheet_game

class MatchingQuizItem(var quizType: Int, var imageNameInGfx: String?, var actualPosition: Int, var actualValue: String?) {

    var countingNumbersChilds: Int = 0
}
