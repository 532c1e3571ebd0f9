// The presenters' names for the app settings and the format registry.
package com.alredex.vocalremover.app.config

typealias AppConfig = config.AppConfig

typealias FormatRegistry = config.FormatRegistry
