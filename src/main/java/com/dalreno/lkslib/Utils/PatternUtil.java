/*
 * Regex helpers in two styles. regularMatch is self-contained and returns every match of a pattern
 * compiled with MULTILINE and DOTALL. The other methods share one static Pattern and Matcher.
 * createRegular must run first; regular then binds the Matcher to an input, after which
 * matcherNext advances and the getMatch methods read the current match. Because this state is
 * static, all callers share it, and before it is set each accessor returns its default: an empty
 * array, an empty string, false or 0.
 */
package com.dalreno.lkslib.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则匹配工具类
 */

public class PatternUtil {
    private static Pattern pattern;
    private static Matcher matcher;

    private PatternUtil() {

    }

    /**
     * 简单匹配，获得string所有匹配regex的值
     */
    public static String[] regularMatch(String string, String regex) {
        final Pattern mPattern = Pattern.compile(regex, Pattern.MULTILINE | Pattern.DOTALL);
        final Matcher mMatcher = mPattern.matcher(string);
        final List<String> gotRegular = new ArrayList<String>();
        // Each find resumes after the previous match, so matches never overlap: input "aaa" with
        // regex "aa" gives one result.
        while (mMatcher.find())
            gotRegular.add(mMatcher.group());
        return gotRegular.toArray(new String[gotRegular.size()]);
    }

    public static void createRegular(String regex, boolean isIgnoreCase, boolean isMultiline) {
        // The four branches cover every flag pair, so pattern is always replaced. matcher is not
        // reset here and stays bound to the old pattern until regular is called again.
        if (isIgnoreCase && isMultiline)
            pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);
        else if (!isIgnoreCase && !isMultiline)
            pattern = Pattern.compile(regex);
        else if (isIgnoreCase && !isMultiline)
            pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        else if (!isIgnoreCase && isMultiline)
            pattern = Pattern.compile(regex, Pattern.MULTILINE);
    }

    public static String[] spitAll(String input) {
        String[] array = new String[0];

        if (pattern != null)
            array = pattern.split(input);

        return array;
    }

    public static void regular(String input) {
        if (pattern != null)
            matcher = pattern.matcher(input);
    }

    public static String replace(String replacement) {
        String string = "";
        if (matcher != null)
            string = matcher.replaceAll(replacement);
        return string;
    }

    public static boolean matcherNext() {
        boolean next = false;
        if (matcher != null)
            next = matcher.find();

        return next;
    }

    public static String getMatch() {
        String match = "";
        // group, start and end need a successful matcherNext first; otherwise they throw
        // IllegalStateException.
        if (matcher != null)
            match = matcher.group();

        return match;
    }

    public static int getMatchBegin() {
        int index = 0;
        if (matcher != null)
            index = matcher.start();
        return index;
    }

    public static int getMatchEnd() {
        int index = 0;
        if (matcher != null)
            index = matcher.end();
        return index;
    }

    public static int getMatchCount() {
        int count = 0;
        // groupCount is the number of capturing groups in the pattern, not the number of matches,
        // and is available before any find.
        if (matcher != null)
            count = matcher.groupCount();
        return count;
    }

    public static String getMatchText(int which) {
        String text = "";
        if (matcher != null)
            text = matcher.group(which);
        return text;
    }

}
