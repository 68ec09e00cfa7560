/*
 * Checks CandidateSelector.pickBest on six candidates. Each of the first four is heavier than the
 * last two and is ruled out by a single field: channel, listing, validator or rank. The expected
 * winner shows that these filters apply before weight is compared.
 */
package app.candidates;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import model.Candidate;

import org.junit.Test;

public class CandidateSelectorTest {
    // Candidate(name, weight, rank = match type, index = channel match, kind = in list, group = validator result)
    @Test
    public void picksTheHeaviestListedTopRankCandidateWithAMatchingChannel() {
        String best = new CandidateSelector().pickBest(Arrays.asList(
                new Candidate("wrongChannel", 5000, 1, -1, 1, 0),
                new Candidate("notListed", 4000, 1, 0, 0, 0),
                new Candidate("failedValidator", 4000, 1, 0, 1, 1),
                new Candidate("lowerRank", 3000, 0, 1, 1, 0),
                new Candidate("first", 1000, 1, 0, 1, 0),
                new Candidate("second", 1000, 1, 1, 1, 0)));

        // first and second tie at weight 1000, and second is the expected pick.
        assertEquals("second", best);
    }
}
