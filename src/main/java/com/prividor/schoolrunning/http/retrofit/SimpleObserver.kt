/*
 * Lets subclasses observe RxJava streams implementing only onNext and onError, ignoring
 * subscription and completion.
 */
package com.prividor.schoolrunning.http.retrofit

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class SimpleObserver<T> : Observer<T> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onComplete() {
    }
}
