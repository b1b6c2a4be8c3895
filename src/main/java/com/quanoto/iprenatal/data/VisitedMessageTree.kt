/*
 * Holds a tree of parcelable values, each with a visited flag, and marks progress through it.
 * Lookups take a predicate and act on the first matching node in depth-first pre-order. Visiting
 * spreads up to a parent once all of its children are visited, while unvisiting spreads down to
 * every descendant. Parent links are not passed in or parceled, so the constructor rebuilds them
 * before any upward walk. Nodes parcel recursively, and the tree parcels as its root.
 */
package com.quanoto.iprenatal.data

import android.os.Parcel
import android.os.Parcelable

class VisitedMessageTree<T : Parcelable> private constructor(val root: Node<T>) :
    Parcelable {

    init {
        // Sets each child's parent across the whole tree. visitUpward and nextUnvisitedUpward
        // follow these links, and a tree read from a parcel would have none without this step.
        Node.fixChildrenParent(root)
    }

    /**
     * Visits element and travels up the parents if all siblings have been visited
     */
    fun visitUpward(where: T.() -> Boolean) {
        // Does nothing when no node matches.
        val found = find(where) ?: return
        // A leaf always qualifies. An inner node is marked only once every child is visited, so a
        // parent is never marked ahead of its children.
        val allChildrenVisited =
            found.children.isNullOrEmpty() || found.children.all { it.visited }
        if (allChildrenVisited) {
            found.visitUpward()
        }
    }

    /**
     * Clears the first matching node and all of its descendants, but leaves its ancestors as they
     * are.
     */
    fun unvisitDownward(where: T.() -> Boolean) {
        find(where)?.unvisitDownward()
    }

    /**
     * Returns null when nothing matches. With root A and leaf children B and C all visited, a
     * search from C climbs C, then A, then A's missing parent, and yields Finished carrying A's
     * value.
     */
    fun nextUnvisitedFrom(where: T.() -> Boolean): SeekResult<T>? =
        find(where)?.run {
            val nextNode = nextUnvisitedUpward()
            when {
                nextNode == null -> SeekResult.Finished(root.value)
                // The matched node is itself unvisited.
                nextNode == this -> SeekResult.NotFound(nextNode.value)
                else -> SeekResult.Found(nextNode.value)
            }
        }

    fun visitedKeyValues(key: T.() -> String): Set<String> =
        root.visitedKeyValues(key)

    /**
     * Reads only the root's direct children, whatever their visited state, and gives an empty list
     * when the root has null children.
     */
    fun topLevelChildrenKeyValues(key: T.() -> String) =
        root.children?.map { it.value.key() } ?: emptyList()

    private fun find(where: T.() -> Boolean): Node<T>? =
        root.find(where)

    override fun toString() =
        root.toString()

    sealed class SeekResult<T> {
        abstract val value: T

        /**
         * [value] is left unvisited
         */
        data class Found<T>(override val value: T) : SeekResult<T>()

        /**
         * Search was over.
         * [value] is the value of the tree's root.
         */
        class Finished<T>(override val value: T) : SeekResult<T>()

        class NotFound<T>(override val value: T) : SeekResult<T>()
    }

    class Node<T : Parcelable>(
        val children: List<Node<T>>?,
        val value: T,
        var visited: Boolean
    ) : Parcelable {

        var parent: Node<T>? = null

        override fun toString() =
            "TREE \n" + toString(0)

        /**
         * Indents one space per depth level and prefixes Y for visited or N for not.
         */
        private fun toString(index: Int): String = buildString {
            append(" ".repeat(index))
            append(if (visited) "Y" else "N")
            append(" ")
            append(value.toString())
            children?.forEach {
                append("\n")
                append(it.toString(index + 1))
            }
        }

        /**
         * Marks this node, then climbs while each parent's children are all visited. With A over B
         * and C, visiting B stops at A while C is unvisited.
         */
        fun visitUpward() {
            visited = true
            val parent = parent
            if (parent != null && parent.children!!.all { it.visited }) {
                parent.visitUpward()
            }
        }

        fun unvisitDownward() {
            visited = false
            children?.forEach { it.unvisitDownward() }
        }

        /**
         * Gives this node if it is unvisited, otherwise its nearest unvisited ancestor, or null
         * when the whole path to the root is visited.
         */
        fun nextUnvisitedUpward(): Node<T>? {
            if (!visited) return this
            return parent?.nextUnvisitedUpward()
        }

        /**
         * Checks this node before its children, so an ancestor match wins over a descendant match.
         */
        fun find(where: T.() -> Boolean): Node<T>? {
            if (value.where()) return this

            children?.forEach {
                it.find(where)?.run { return this }
            }

            return null
        }

        /**
         * Shares one accumulator set through the recursion. Duplicate keys collapse into one
         * entry.
         */
        fun visitedKeyValues(
            key: T.() -> String,
            values: MutableSet<String> = mutableSetOf()
        ): Set<String> {
            val id = this.value.key()
            if (visited) {
                values += id
            }
            children?.forEach {
                it.visitedKeyValues(key, values)
            }

            return values
        }

        override fun describeContents(): Int = 0

        /**
         * Layout is a flag, 0 for null children or 1 followed by the count and each child, then
         * the value, then visited as 0 or 1. An empty list writes 1 then 0 and reads back as empty
         * rather than null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
            if (children == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(children.size)
                children.forEach { it.writeToParcel(dest, flags) }
            }
            writeParcelable(value, flags)
            writeInt(if (visited) 1 else 0)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Node<Parcelable>> {

                override fun createFromParcel(parcel: Parcel): Node<Parcelable> =
                    with(parcel) {
                        // Must read fields in the same order writeToParcel writes them.
                        val withChildren = readInt()
                        val children = when (withChildren) {
                            0 -> null
                            else -> {
                                val size = readInt()
                                List(size) {
                                    createFromParcel(parcel)
                                }
                            }
                        }
                        val value = readParcelable<Parcelable>(Node::class.java.classLoader)
                        val visited = readInt() != 0

                        Node(children, value!!, visited)
                    }

                override fun newArray(size: Int): Array<Node<Parcelable>?> =
                    arrayOfNulls(size)
            }

            fun <T : Parcelable> fixChildrenParent(node: Node<T>) {
                node.children?.forEach {
                    it.parent = node
                    fixChildrenParent(it)
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) =
        root.writeToParcel(parcel, flags)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VisitedMessageTree<Parcelable>> {

            override fun createFromParcel(parcel: Parcel) =
                VisitedMessageTree(Node.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<VisitedMessageTree<Parcelable>?> =
                arrayOfNulls(size)
        }


        private fun Message.Payload.Data.TreeNode.toNode(): Node<Message.Payload.Data.TreeNode> =
            Node(
                children?.map { it.toNode() },
                this,
                false
            )

        fun newFromTreeNodes(treeNodes: List<Message.Payload.Data.TreeNode>): VisitedMessageTree<Message.Payload.Data.TreeNode> {
            // Only the first element becomes the tree, and every node starts unvisited. first()
            // throws on an empty list.
            val root = treeNodes.first()
            return VisitedMessageTree(root.toNode())
        }
    }
}
