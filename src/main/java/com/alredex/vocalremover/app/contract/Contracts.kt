// The presenters' names for their contracts and views.
package com.alredex.vocalremover.app.contract

typealias HomeContract<V> = contract.HomeContract<V>

typealias HomeView = contract.HomeView

typealias WorkContract<V> = contract.WorkContract<V>

typealias WorkView = contract.WorkView
