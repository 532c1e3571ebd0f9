// The presenters' names for the row models.
package com.alredex.vocalremover.app.model

typealias VideoModel = model.VideoModel

typealias AudioFileModel = model.AudioFileModel
