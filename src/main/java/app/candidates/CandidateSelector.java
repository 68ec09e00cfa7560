/*
 * Picks one candidate's name from a list by narrowing it in four passes (non-negative index, kind
 * 1, group 0, highest rank) and then taking the highest weight among what remains. Each filter
 * falls back to its own input when nothing matches, so a non-empty list never becomes empty
 * through filtering. The later filters therefore work on whatever the earlier ones left.
 */
package app.candidates;

import apkmanager.stringen.v1.StringDecoder;

import model.Candidate;

import logging.AppLog;

import java.util.ArrayList;
import java.util.List;

public class CandidateSelector
{
    /**
     * Keeps only the candidates that share the highest rank, in one pass. A higher rank clears
     * what was collected, an equal rank is added, and a lower one is skipped. Ranks 2,5,3,5 give
     * [2], then [5], then 3 is skipped, then [5,5].
     */
    private List filterMaxRank(List candidates)
    {
        final List<Candidate> newCandidates = new ArrayList<>();

        // Starting at zero means a rank-0 candidate is collected at once, while a negative rank is
        // always skipped. If every rank is negative, nothing is collected and the input is
        // returned unchanged.
        int maxRank = 0;

        for (final Candidate each : (List<Candidate>) candidates)
        {
            if (each.getRank() > maxRank)
            {
                newCandidates.clear();

                maxRank = each.getRank();
            }
            else if (each.getRank() != maxRank)
            {
                // don't add the lower rank to resulting candidates

                AppLog.logger.warn(StringDecoder._se_v1("").intern(),
                        StringDecoder._se_v1("").intern());

                continue;

            }

            newCandidates.add(each);
        }

        if (!newCandidates.isEmpty())
        {
            candidates = newCandidates;
        }

        return candidates;
    }

    /**
     * Keeps group-0 candidates, or returns the input unchanged if there are none.
     */
    private List filterZeroGroup(List candidates)
    {
        final List<Candidate> newCandidates = new ArrayList<>();

        for (final Candidate candidate : (List<Candidate>) candidates)
        {
            if (candidate.getGroup() == 0)
            {
                newCandidates.add(candidate);
            }
        }

        if (!newCandidates.isEmpty())
        {
            candidates = newCandidates;
        }

        return candidates;
    }

    /**
     * Keeps kind-1 candidates, or returns the input unchanged if there are none.
     */
    private List filterKindOne(List candidates)
    {
        final List<Candidate> newCandidates = new ArrayList<>();

        for (final Candidate candidate : (List<Candidate>) candidates)
        {
            if (candidate.getKind() == 1)
            {
                newCandidates.add(candidate);
            }
        }

        if (!newCandidates.isEmpty())
        {
            candidates = newCandidates;
        }

        return candidates;
    }

    /**
     * Keeps candidates whose index is zero or more, or returns the input unchanged if there are
     * none.
     */
    private List filterNonNegative(List candidates)
    {
        final List<Candidate> newCandidates = new ArrayList<>();

        for (final Candidate candidate : (List<Candidate>) candidates)
        {
            if (candidate.getIndex() > -1)
            {
                newCandidates.add(candidate);
            }
        }

        if (!newCandidates.isEmpty())
        {
            candidates = newCandidates;
        }

        return candidates;
    }

    public String pickBest(List candidates)
    {
        String bestCandidate = "";

        // filter
        candidates = filterNonNegative(candidates);
        // The order matters, because each filter narrows the previous result and may fall back to
        // it.
        candidates = filterKindOne(candidates);
        candidates = filterZeroGroup(candidates);
        candidates = filterMaxRank(candidates);

        // With the score starting at 0 and compared by >=, a weight of 0 can still win. Among
        // equal weights the last one wins: weights 3,7,7 select the second 7. If every weight is
        // negative, or the list is empty, the result stays the initial empty string.
        int score = 0;

        if (candidates.size() > 0)
        {
            for (final Candidate candidate : (List<Candidate>) candidates)
            {
                if (candidate.getWeight() >= score)
                {
                    score = candidate.getWeight();
                    bestCandidate = candidate.getName();
                }
            }
        }

        return bestCandidate;
    }
}
