/*
 * Static helpers that take a0184 values from a ThreadLocalUtils slot or from arguments and pass
 * them to AutoCommitContainer.commitMessage, which batches them onto the worker pool.
 */
package com.telvirel.cadresystem.business.sysThread.service;

import com.telvirel.cadresystem.framework.core.utils.JavaBeanCopy;
import com.telvirel.cadresystem.framework.core.utils.ThreadLocalUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AsynchronousTaskUtils {

    public static void AsyncTask(AutoCommitContainer commitContainer, String listName, int msgType, String[] methods) {
        List<String> a0184sl = (List<String>) ThreadLocalUtils.getValue(listName);
        // When the slot is missing or empty, nothing is committed and the slot is left as it is.
        if (a0184sl != null && a0184sl.size() > 0) {
            List<String> a0184s = JavaBeanCopy.copyList(a0184sl);
            // The slot is cleared before committing, so later work on this thread does not pick up
            // these values again.
            ThreadLocalUtils.removeValue(listName);
            commitContainer.commitMessage(a0184s, msgType, methods);
        }
    }

    public static void AsyncTaskByThreadOne(AutoCommitContainer commitContainer, String listName, int msgType, String[] methods) {
        // Here the slot holds one String rather than a list; it is removed even when absent, which
        // gives a one-element list holding null.
        String a0184sl = (String) ThreadLocalUtils.getValue(listName);
        ThreadLocalUtils.removeValue(listName);
        List<String> a0184s = Arrays.asList(a0184sl);
        commitContainer.commitMessage(a0184s, msgType, methods);
    }

    public static void AsyncTaskByOne(AutoCommitContainer commitContainer, String[] a0184s, int msgType, String[] methods) {
        //  commitMessage removes submitted batches from the list, so it must be modifiable
        List<String> a0184list = new ArrayList<>(Arrays.asList(a0184s));
        commitContainer.commitMessage(a0184list, msgType, methods);
    }
    public static void AsyncTaskByOne(AutoCommitContainer commitContainer, String a0184s, int msgType, String[] methods) {
        // A one-element fixed-size list is enough because a single value never reaches the
        // batching branch that clears sublists.
        List<String> a0184list = Arrays.asList(a0184s);
        commitContainer.commitMessage(a0184list, msgType, methods);
    }
}
