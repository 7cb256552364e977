/*
 * Stores a directed graph as a map from each node to the list of nodes it points to, and orders
 * the nodes by depth-first search so that each node comes after every node it points to. A node
 * has a null list until its first edge is added. Edge lists are taken from a pool that holds at
 * most 10 spare lists, and clear gives them back to it. Nodes must be added before any edge that
 * uses them. topologicalSort refills the shared sorted and visited fields, so each call returns
 * the same list object, overwritten by the next call.
 */
package app.graph;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import androidx.collection.SimpleArrayMap;

public final class DirectedGraph {
    public final Pools.Pool listPool;
    public final SimpleArrayMap adjacency;
    public final ArrayList sorted;
    public final HashSet visited;

    public DirectedGraph() {
        listPool = new Pools.SimplePool(10);
        adjacency = new SimpleArrayMap();
        sorted = new ArrayList();
        visited = new HashSet();
    }

    /**
     * Falls back to a new list when listPool.acquire() returns null.
     */
    public final ArrayList obtainList() {
        ArrayList list = (ArrayList) listPool.acquire();
        if (list == null) {
            return new ArrayList();
        }
        return list;
    }

    public final void recycle(ArrayList list) {
        // Clearing before release means a list reused by a later addEdge starts with no old
        // targets.
        list.clear();
        listPool.release(list);
    }

    public void addNode(Object node) {
        // The key is added with a null list only if it is new, so adding a node twice keeps any
        // edges it already has.
        if (!adjacency.containsKey(node)) {
            adjacency.put(node, null);
        }
    }

    public boolean contains(Object node) {
        return adjacency.containsKey(node);
    }

    public void addEdge(Object node, Object target) {
        // Both ends must already be nodes, which keeps every target of an edge a key of the map
        // that visit can look up.
        if (!adjacency.containsKey(node) || !adjacency.containsKey(target)) {
            throw new IllegalArgumentException("All nodes must be present in the graph before being added as an edge");
        }
        ArrayList edges = (ArrayList) adjacency.get(node);
        // The edge list is created on the first edge. A repeated edge is stored twice, because add
        // does not check for duplicates.
        if (edges == null) {
            edges = obtainList();
            adjacency.put(node, edges);
        }
        edges.add(target);
    }

    public List getSuccessors(Object node) {
        // Returns null for a node with no edges and for an unknown node. The list returned is the
        // graph's own list, not a copy.
        return (List) adjacency.get(node);
    }

    /**
     * Scans every edge list, so the cost grows with the total number of edges. It returns null,
     * not an empty list, when nothing points to the node. For example, with edges A->C twice and
     * B->C, the result is [A, B], because contains matches each source once.
     */
    public List getPredecessors(Object node) {
        ArrayList result = null;
        int size = adjacency.size();
        for (int i = 0; i < size; i++) {
            ArrayList edges = (ArrayList) adjacency.valueAt(i);
            if (edges != null && edges.contains(node)) {
                if (result == null) {
                    result = new ArrayList();
                }
                result.add(adjacency.keyAt(i));
            }
        }
        return result;
    }

    public ArrayList topologicalSort() {
        sorted.clear();
        visited.clear();
        int size = adjacency.size();
        for (int i = 0; i < size; i++) {
            // Starting a visit from every key reaches nodes that have no incoming edges and nodes
            // with no edges at all.
            visit(adjacency.keyAt(i), sorted, visited);
        }
        return sorted;
    }

    /**
     * Does the same scan as getPredecessors but stops at the first list that contains the node.
     */
    public boolean hasIncoming(Object node) {
        int size = adjacency.size();
        for (int i = 0; i < size; i++) {
            ArrayList edges = (ArrayList) adjacency.valueAt(i);
            if (edges != null && edges.contains(node)) {
                return true;
            }
        }
        return false;
    }

    // Depth-first visit: a node is appended after everything it points to; a node met again while still in progress means a cycle.
    public final void visit(Object node, ArrayList result, HashSet inProgress) {
        // A node already in the result is finished, so each node is added only once even when many
        // nodes point to it.
        if (result.contains(node)) {
            return;
        }
        if (!inProgress.contains(node)) {
            inProgress.add(node);
            ArrayList edges = (ArrayList) adjacency.get(node);
            if (edges != null) {
                int size = edges.size();
                for (int i = 0; i < size; i++) {
                    visit(edges.get(i), result, inProgress);
                }
            }
            // The node leaves the in-progress set before it is appended. For A->B the result is
            // [B, A]. For A->B and B->A, visiting B finds A still in progress and the exception
            // below is thrown.
            inProgress.remove(node);
            result.add(node);
            return;
        }
        // When this is thrown, sorted and visited keep partial contents until the next
        // topologicalSort clears them.
        throw new RuntimeException("This graph contains cyclic dependencies");
    }

    public void clear() {
        int size = adjacency.size();
        for (int i = 0; i < size; i++) {
            ArrayList edges = (ArrayList) adjacency.valueAt(i);
            if (edges != null) {
                // Lists handed out earlier by getSuccessors are cleared here, because recycle
                // empties them before pooling.
                recycle(edges);
            }
        }
        adjacency.clear();
    }
}
