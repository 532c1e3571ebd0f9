// The presenters' name for the data source.
package com.alredex.vocalremover.app.data

typealias DataManager = data.DataManager
