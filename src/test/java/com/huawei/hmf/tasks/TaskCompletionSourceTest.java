package com.huawei.hmf.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * A task completed by its source: listeners added before completion run once when it completes,
 * listeners added after run at once, and only the first completion counts.
 */
public class TaskCompletionSourceTest {
    @Test
    public void successReachesEarlyAndLateListeners() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        Task<String> task = source.getTask();
        List<String> seen = new ArrayList<>();
        task.addOnSuccessListener(value -> seen.add("early:" + value));
        task.addOnFailureListener(e -> seen.add("failure"));
        assertFalse(task.isComplete());
        assertTrue(seen.isEmpty());

        source.setResult("ok");
        task.addOnSuccessListener(value -> seen.add("late:" + value));
        task.addOnCompleteListener(done -> seen.add("complete:" + done.isSuccessful()));

        assertEquals(List.of("early:ok", "late:ok", "complete:true"), seen);
        assertTrue(task.isSuccessful());
        assertEquals("ok", task.getResult());
        assertNull(task.getException());
    }

    @Test
    public void failureGoesOnlyToFailureListeners() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        List<Object> seen = new ArrayList<>();
        Exception error = new IllegalStateException("boom");
        source.getTask().addOnSuccessListener(seen::add);
        source.getTask().addOnFailureListener(seen::add);

        source.setException(error);

        assertEquals(1, seen.size());
        assertSame(error, seen.get(0));
        assertTrue(source.getTask().isComplete());
        assertFalse(source.getTask().isSuccessful());
        assertNull(source.getTask().getResult());
    }

    @Test
    public void onlyTheFirstCompletionCounts() {
        TaskCompletionSource<Integer> source = new TaskCompletionSource<>();
        List<Integer> seen = new ArrayList<>();
        source.getTask().addOnCompleteListener(done -> seen.add(done.getResult()));

        source.setResult(1);
        source.setResult(2);
        source.setException(new RuntimeException("late"));

        assertEquals(List.of(1), seen);
        assertEquals(Integer.valueOf(1), source.getTask().getResult());
        assertTrue(source.getTask().isSuccessful());
    }
}
