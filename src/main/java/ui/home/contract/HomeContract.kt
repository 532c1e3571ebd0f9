// The home screen's names for its presenter contract and view.
package ui.home.contract

typealias HomeContract<V> = contract.HomeContract<V>

typealias HomeView = contract.HomeView
