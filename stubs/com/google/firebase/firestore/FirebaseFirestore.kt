/*
 * Stand-in for Cloud Firestore (a server, not served here): documents addressed as
 * "collection/document", kept in memory for the life of the process.
 */
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseFirestore private constructor() {
    internal val documents = HashMap<String, Map<String, Any?>>()

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

class CollectionReference internal constructor(
    private val firestore: FirebaseFirestore,
    private val path: String
) {
    fun document(documentPath: String) = DocumentReference(firestore, "$path/$documentPath")
}

/** data is a copy of the stored fields, or null when the document does not exist. */
class DocumentSnapshot internal constructor(val data: Map<String, Any?>?)

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    val path: String
) {
    fun get(): Task<DocumentSnapshot> = synchronized(firestore) {
        Tasks.forResult(DocumentSnapshot(firestore.documents[path]?.let { HashMap(it) }))
    }

    /** Creates the document, or replaces all of its fields. */
    fun set(data: Map<String, Any?>): Task<Void> = synchronized(firestore) {
        firestore.documents[path] = HashMap(data)
        Tasks.forResult<Void>(null)
    }

    /** Writes the given fields into an existing document; fails when there is none. */
    fun update(data: Map<String, Any?>): Task<Void> = synchronized(firestore) {
        val old = firestore.documents[path]
            ?: return Tasks.forException(IllegalStateException("NOT_FOUND: No document to update: $path"))
        firestore.documents[path] = HashMap(old) + data
        Tasks.forResult<Void>(null)
    }

    fun delete(): Task<Void> = synchronized(firestore) {
        firestore.documents.remove(path)
        Tasks.forResult<Void>(null)
    }
}
