// The home screen's names for the row model and the feature enum.
package com.alredex.vocalremover.data.model

typealias InstrumentType = model.InstrumentType

typealias VideoModel = model.VideoModel
