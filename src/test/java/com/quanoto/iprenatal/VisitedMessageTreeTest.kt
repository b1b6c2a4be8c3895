/*
 * Checks VisitedMessageTree through its public calls on one small fixed tree. Helpers build the
 * TreeNodes, match nodes by id and read the visited set back as ids. Each test builds a fresh
 * tree, so visits never carry over between tests.
 */
package com.quanoto.iprenatal

import android.os.Parcel
import com.quanoto.iprenatal.data.Message.Payload.Data.TreeNode
import com.quanoto.iprenatal.data.VisitedMessageTree
import com.quanoto.iprenatal.data.VisitedMessageTree.SeekResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** VisitedMessageTree over root → (c1 → l1, l2), (c2 → l3). */
@RunWith(RobolectricTestRunner::class)
class VisitedMessageTreeTest {

    /**
     * ifEmpty turns no children into null, so leaves hold null rather than an empty list; nodes
     * built again this way compare equal to the tree's own.
     */
    private fun node(id: String, vararg children: TreeNode) =
        TreeNode(event = "event-$id", id = id, parent = null, children = children.toList().ifEmpty { null }, done = false, name = id)

    private fun tree() = VisitedMessageTree.newFromTreeNodes(
        listOf(node("root", node("c1", node("l1"), node("l2")), node("c2", node("l3"))))
    )

    /**
     * A predicate with the node as receiver, the form that visitUpward, unvisitDownward and
     * nextUnvisitedFrom take here.
     */
    private fun id(id: String): TreeNode.() -> Boolean = { this.id == id }

    /**
     * id!! cannot fail, because node() gives every node an id.
     */
    private fun VisitedMessageTree<TreeNode>.visited() = visitedKeyValues { id!! }

    private fun VisitedMessageTree<TreeNode>.visit(vararg ids: String) = ids.forEach { visitUpward(id(it)) }

    @Test
    fun visitUpwardMarksAParentOnceAllItsChildrenAre() {
        val tree = tree()
        // c1 still has unvisited children, so visiting it marks nothing.
        tree.visit("c1")
        assertEquals(emptySet<String>(), tree.visited())
        tree.visit("l1")
        assertEquals(setOf("l1"), tree.visited())
        tree.visit("l2")
        // The last child done climbs one level: l2 completes c1, but root still waits for c2.
        assertEquals(setOf("l1", "l2", "c1"), tree.visited())
        tree.visit("l3")
        // l3 completes c2, and with both of root's children marked, root is marked too.
        assertEquals(setOf("l1", "l2", "c1", "l3", "c2", "root"), tree.visited())
    }

    @Test
    fun unvisitDownwardClearsTheSubtreeButNotItsAncestors() {
        val tree = tree()
        tree.visit("l1", "l2", "l3")
        // c1, l1 and l2 are cleared, while root stays marked even though c1 no longer is.
        tree.unvisitDownward(id("c1"))
        assertEquals(setOf("l3", "c2", "root"), tree.visited())
    }

    @Test
    fun nextUnvisitedFromClimbsToTheFirstUnvisitedAncestor() {
        val tree = tree()
        // With l1 unvisited, the search gives NotFound holding l1 itself rather than an ancestor.
        val own = tree.nextUnvisitedFrom(id("l1"))
        assertTrue(own is SeekResult.NotFound && own.value.id == "l1")
        tree.visit("l1")
        // The result is l1's parent c1, compared by value with a freshly built c1.
        assertEquals(SeekResult.Found(node("c1", node("l1"), node("l2"))), tree.nextUnvisitedFrom(id("l1")))
        tree.visit("l2")
        // With c1 done, the climb passes over it and stops at root.
        assertEquals("root", (tree.nextUnvisitedFrom(id("l2")) as SeekResult.Found).value.id)
        tree.visit("l3")
        val end = tree.nextUnvisitedFrom(id("l3"))
        // Once every node is visited, the search ends at the top as Finished with root.
        assertTrue(end is SeekResult.Finished && end.value.id == "root")
        // An id that matches no node gives null.
        assertNull(tree.nextUnvisitedFrom(id("none")))
    }

    @Test
    fun parcelRoundTripKeepsValuesVisitsAndParentLinks() {
        val tree = tree()
        tree.visit("l1")
        val parcel = Parcel.obtain()
        tree.writeToParcel(parcel, 0)
        // Rewinds before reading, or createFromParcel would start at the end of the written data.
        parcel.setDataPosition(0)
        @Suppress("UNCHECKED_CAST")
        val copy = VisitedMessageTree.CREATOR.createFromParcel(parcel) as VisitedMessageTree<TreeNode>
        parcel.recycle()
        assertEquals(tree.root.value, copy.root.value)
        assertEquals(listOf("c1", "c2"), copy.topLevelChildrenKeyValues { id!! })
        assertEquals(setOf("l1"), copy.visited())
        // Finishing c1 climbs through the rebuilt parent links.
        copy.visit("l2")
        assertEquals(setOf("l1", "l2", "c1"), copy.visited())
        assertEquals("root", (copy.nextUnvisitedFrom(id("l2")) as SeekResult.Found).value.id)
    }
}
