// My Work's name for its presenter contract.
package contract

typealias WorkPresenter<V> = WorkContract<V>
