/*
 * Orders operation tasks for a priority queue so that higher priority comes out first, with null
 * entries placed ahead of any task.
 */
package app.core;

import java.util.Comparator;

import app.task.OperationTask;

public class PriorityComparator<T extends OperationTask> implements Comparator {
    @Override public int compare(Object leftObject, Object rightObject) {
        OperationTask left = (OperationTask) leftObject;
        OperationTask right = (OperationTask) rightObject;
        int result;

        if (left == null && right == null) {
            result = 0;
        } else if (left == null) {
            result = -1;
        } else if (right == null) {
            result = 1;
        } else {
            int leftPriority = left.getPriority();
            int rightPriority = right.getPriority();

            // Arguments are swapped so higher priority sorts first: left priority 5 and right 2
            // give Integer.compare(2, 5) = -1, putting 5 ahead.
            result = Integer.compare(rightPriority, leftPriority);
        }

        return result;
    }

}
